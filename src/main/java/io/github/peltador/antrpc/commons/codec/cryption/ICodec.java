package io.github.peltador.antrpc.commons.codec.cryption;

/**
 * Encrypts outgoing data; the caller of ProtocolEncoder hands in its implementation, or null for none.
 */
public interface ICodec {

    /**
     * The encrypted result, not the raw data, is what gets compressed past 1024 bytes.
     */
    byte[] encrypt(byte[] data);

}
