/*
 * Encodes the request and decodes the response by hand, using one varint writer and one varint
 * reader. The request is built through its Builder, and toByteArray writes field 1 only when the
 * identity is non-empty. The response parser reads field 1 as a varint and skips other fields by
 * wire type, so unknown fields are tolerated. Neither side adds a length prefix, so framing on the
 * TCP stream is left to the caller.
 */
package com.nordavo.diagtcp.commom.protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Messages of the diagnosis TCP link's identity check, in protocol-buffers wire format:
 * IdentityAuthenticateReq { string identityId = 1; } and IdentityAuthenticateRes { int32 resultCode = 1; }.
 */
public final class TcpProto {
    private TcpProto() {
    }

    public static final class IdentityAuthenticateReq {
        private final String identityId;

        private IdentityAuthenticateReq(String identityId) {
            this.identityId = identityId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getIdentityId() {
            return identityId;
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (identityId != null && !identityId.isEmpty()) {
                byte[] b = identityId.getBytes(StandardCharsets.UTF_8);
                // 0x0A is the tag (1 << 3) | 2: field 1, length-delimited.
                out.write(0x0A);
                // The length is the UTF-8 byte count, not the character count.
                writeVarint(out, b.length);
                out.write(b, 0, b.length);
            }
            return out.toByteArray();
        }

        public void writeTo(OutputStream os) throws IOException {
            os.write(toByteArray());
        }

        public static final class Builder {
            /**
             * Starts empty, so build() without setIdentityId gives a message that serializes to
             * zero bytes.
             */
            private String identityId = "";

            public Builder setIdentityId(String value) {
                identityId = value;
                return this;
            }

            public IdentityAuthenticateReq build() {
                return new IdentityAuthenticateReq(identityId);
            }
        }
    }

    public static final class IdentityAuthenticateRes {
        private int resultCode;

        public int getResultCode() {
            return resultCode;
        }

        public static IdentityAuthenticateRes parseFrom(byte[] data) throws IOException {
            IdentityAuthenticateRes res = new IdentityAuthenticateRes();
            int[] pos = {0};
            while (pos[0] < data.length) {
                long tag = readVarint(data, pos);
                int wire = (int) (tag & 7);
                // A repeated field 1 overwrites the earlier value, so the last one wins. The int
                // cast keeps negative int32 values, which arrive as ten-byte varints.
                if (tag >>> 3 == 1 && wire == 0) {
                    res.resultCode = (int) readVarint(data, pos);
                } else if (wire == 0) {
                    readVarint(data, pos);
                } else if (wire == 2) {
                    // Skips a length-delimited field. A length that runs past the end leaves pos
                    // beyond data.length, which the check after the loop catches.
                    pos[0] += (int) readVarint(data, pos);
                } else if (wire == 1 || wire == 5) {
                    pos[0] += wire == 1 ? 8 : 4;
                } else {
                    throw new IOException("Protocol message had invalid wire type " + wire);
                }
            }
            if (pos[0] > data.length) {
                throw new IOException("Truncated protocol message");
            }
            return res;
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, int value) {
        // Writes seven bits per byte, low bits first, with the high bit set while more bytes
        // follow: 300 becomes 0xAC 0x02. The unsigned shift ends the loop after five bytes for
        // negative values.
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    private static long readVarint(byte[] data, int[] pos) throws IOException {
        long result = 0;
        // Reads at most ten bytes, at shifts 0 to 63. A tenth byte that still has its continuation
        // bit makes it fail as malformed.
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) {
                throw new IOException("Truncated protocol message");
            }
            byte b = data[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("Malformed varint");
    }
}
