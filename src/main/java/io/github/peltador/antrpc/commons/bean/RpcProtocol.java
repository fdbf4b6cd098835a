/*
 * Lombok data holder of an RPC message: payload bytes, a command id and byte codes, with
 * serializer starting at 7.
 */
package io.github.peltador.antrpc.commons.bean;

import lombok.Data;

@Data
public class RpcProtocol {

    private byte[] data;

    private int cmdId;

    private byte type;

    private byte serializer = 7;

    private byte codec;

    private byte zip;

}
