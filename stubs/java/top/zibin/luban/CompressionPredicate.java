/**
 * Stand-in for Luban's filter: true compresses the picture at path, false hands it on as it is.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
