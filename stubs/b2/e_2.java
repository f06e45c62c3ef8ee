// Stand-in for the shrunk name of zxing's pdf417 Codeword (internal): e = bucket, f = rowNumber.
package b2;

public class e_2 {
    public int e;
    public int f;
}
