package support;

/**
 * The stream cipher (RC4) that hides the did/uid headers of the LLM gateway request. Encryption
 * and decryption are the same operation; reset() starts the key stream again, so each header is
 * encrypted from the beginning of the stream.
 */
public final class StreamCipher {
    private final byte[] key;
    private final int[] state = new int[256];
    private int i;
    private int j;

    public StreamCipher(byte[] key) {
        if (key == null || key.length == 0) {
            throw new IllegalArgumentException("empty key");
        }
        this.key = key.clone();
        reset();
    }

    /** Starts the key stream again from the key. */
    public void reset() {
        for (int n = 0; n < 256; n++) {
            state[n] = n;
        }
        int k = 0;
        for (int n = 0; n < 256; n++) {
            k = (k + state[n] + (key[n % key.length] & 0xFF)) & 0xFF;
            int t = state[n];
            state[n] = state[k];
            state[k] = t;
        }
        i = 0;
        j = 0;
    }

    /** The input XORed with the next bytes of the key stream (a new array). */
    public byte[] encrypt(byte[] input) {
        byte[] output = new byte[input.length];
        for (int n = 0; n < input.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + state[i]) & 0xFF;
            int t = state[i];
            state[i] = state[j];
            state[j] = t;
            output[n] = (byte) (input[n] ^ state[(state[i] + state[j]) & 0xFF]);
        }
        return output;
    }

    public byte[] decrypt(byte[] input) {
        return encrypt(input);
    }
}
