/*
 * Part of the back-end stand-in (see StubServer): reads a multipart/form-data request body into
 * its fields, for the health back end's avatar upload.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * Splits a multipart/form-data body at the boundary named in the Content-Type value, storing each
 * named part's bytes without the CRLF before the next delimiter, plus any quoted filename; parsing
 * stops at the first part lacking a header end or a following delimiter.
 */
final class Multipart {

    private Multipart() {
    }

    /** Puts each part's bytes under its field name, and a file part's file name into fileNames. */
    static void parse(byte[] body, String contentType, Map<String, byte[]> parts, Map<String, String> fileNames) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int headStart = at + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delim, headStart);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = attribute(head, "name");
            if (name != null) {
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                String file = attribute(head, "filename");
                if (file != null) {
                    fileNames.put(name, file);
                }
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
