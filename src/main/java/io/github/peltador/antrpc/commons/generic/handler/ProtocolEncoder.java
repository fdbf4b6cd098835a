/*
 * Netty outbound encoder that prepares each RpcProtocol frame in place before writing it. It
 * encrypts the payload when a codec is set, compresses it when it is large, and records both
 * choices in the message's codec and zip flag bytes. It then lets RpcProtocolBuilder serialize the
 * message into the outgoing buffer.
 */
package io.github.peltador.antrpc.commons.generic.handler;

import io.github.peltador.antrpc.commons.bean.RpcProtocol;
import io.github.peltador.antrpc.commons.bean.RpcProtocolBuilder;
import io.github.peltador.antrpc.commons.codec.compress.CompressUtil;
import io.github.peltador.antrpc.commons.codec.cryption.ICodec;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class ProtocolEncoder extends MessageToByteEncoder<RpcProtocol> {

    private final ICodec codec;

    public ProtocolEncoder(ICodec codec) {
        this.codec = codec;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, RpcProtocol msg, ByteBuf out) throws Exception {
        // Encryption runs before the size check, so the 1024-byte threshold applies to the
        // encrypted bytes.
        if (null != this.codec) {
            msg.setCodec((byte) 5);
            msg.setData(this.codec.encrypt(msg.getData()));
        } else {
            msg.setCodec((byte) 6);
        }
        // The test is strictly greater, so a payload of exactly 1024 bytes stays uncompressed.
        if (msg.getData().length > 1024) {
            msg.setZip((byte) 3);
            msg.setData(CompressUtil.compress(msg.getData()));
        } else {
            msg.setZip((byte) 4);
        }
        RpcProtocolBuilder.writeRpcProtocol(out, msg);
    }
}
