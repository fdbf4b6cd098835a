/*
 * Tests ProtocolEncoder through a Netty EmbeddedChannel. encode writes an RpcProtocol with cmdId
 * 42 and type 2 outbound and reads back the frame, whose layout is an int cmdId, the type, codec,
 * zip and serializer bytes, an int length and then the data. The tests pin the header bytes the
 * encoder sets and the rule that data longer than 1024 bytes is compressed after it is encrypted.
 */
package io.github.peltador.antrpc.commons.generic.handler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.peltador.antrpc.commons.bean.RpcProtocol;
import io.github.peltador.antrpc.commons.codec.cryption.ICodec;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.Arrays;
import java.util.zip.Inflater;

import org.junit.jupiter.api.Test;

class ProtocolEncoderTest {

    private static ByteBuf encode(ICodec codec, byte[] data) {
        RpcProtocol protocol = new RpcProtocol();
        protocol.setCmdId(42);
        protocol.setType((byte) 2);
        protocol.setData(data);
        // A null ICodec is allowed, and the encoder then writes the data without encrypting it.
        EmbeddedChannel channel = new EmbeddedChannel(new ProtocolEncoder(codec));
        channel.writeOutbound(protocol);
        return channel.readOutbound();
    }

    @Test
    void writesSmallDataAsItIs() {
        ByteBuf frame = encode(null, "hello".getBytes());

        assertEquals(42, frame.readInt());
        assertEquals(2, frame.readByte());
        // With no codec and 5 bytes of data, the codec, zip and serializer bytes come out as 6, 4
        // and 7.
        assertEquals(6, frame.readByte());
        assertEquals(4, frame.readByte());
        assertEquals(7, frame.readByte());
        // The length field holds the 5 data bytes as given, uncompressed.
        assertEquals(5, frame.readInt());
        assertArrayEquals("hello".getBytes(), ByteBufUtil.getBytes(frame));
    }

    @Test
    void compressesEncryptedDataPast1024Bytes() throws Exception {
        byte[] data = new byte[2000];
        Arrays.fill(data, (byte) 'a');
        // This test codec XORs each byte with the low 8 bits of its index, so the output repeats
        // every 256 bytes and still compresses well. The final check calls it again, which relies
        // on it giving the same result each time.
        ICodec xor = bytes -> {
            byte[] encrypted = bytes.clone();
            for (int i = 0; i < encrypted.length; i++) {
                encrypted[i] ^= (byte) i;
            }
            return encrypted;
        };
        ByteBuf frame = encode(xor, data);

        // Skips the int cmdId (4 bytes) and the type byte to reach the codec byte.
        frame.skipBytes(5);
        // Giving an ICodec changes the codec byte from 6 to 5, and compressing changes zip from 4
        // to 3.
        assertEquals(5, frame.readByte());
        assertEquals(3, frame.readByte());
        // Skips the serializer byte.
        frame.skipBytes(1);
        byte[] compressed = new byte[frame.readInt()];
        frame.readBytes(compressed);
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        // 4096 bytes leave room for the 2000 inflated bytes, and length tells how many were
        // filled.
        byte[] inflated = new byte[4096];
        int length = inflater.inflate(inflated);
        inflater.end();
        // Inflating gives the encrypted bytes, so the encoder encrypts first and compresses
        // afterwards.
        assertArrayEquals(xor.encrypt(data), Arrays.copyOf(inflated, length));
    }

    @Test
    void keepsExactly1024BytesUncompressed() {
        // The threshold is strictly greater than 1024, so exactly 1024 bytes stay uncompressed
        // with zip 4.
        ByteBuf frame = encode(null, new byte[1024]);

        // Skips cmdId, type and codec (6 bytes) to reach zip.
        frame.skipBytes(6);
        assertEquals(4, frame.readByte());
        frame.skipBytes(1);
        assertEquals(1024, frame.readInt());
    }

}
