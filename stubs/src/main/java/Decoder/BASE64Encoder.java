// SKELETON
package Decoder;

public class BASE64Encoder {
}
