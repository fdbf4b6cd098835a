package io.github.peltador.antrpc.commons.bean;

import io.netty.buffer.ByteBuf;

public abstract class RpcProtocolBuilder {

    /**
     * The constructor throws, so the class cannot be instantiated, even by reflection.
     */
    private RpcProtocolBuilder() {
        throw new IllegalStateException();
    }

    /**
     * One frame: int cmdId, byte type, byte codec, byte zip, byte serializer, int length of data,
     * then the data bytes.
     */
    public static void writeRpcProtocol(ByteBuf out, RpcProtocol msg) {
        out.writeInt(msg.getCmdId());
        out.writeByte(msg.getType());
        out.writeByte(msg.getCodec());
        out.writeByte(msg.getZip());
        out.writeByte(msg.getSerializer());
        // The header is 12 bytes (4+1+1+1+1+4), and then exactly this many data bytes follow.
        out.writeInt(msg.getData().length);
        out.writeBytes(msg.getData());
    }

}
