/*
 * Splits a multipart/form-data body into raw bytes per part name, scanning bytes so binary content
 * is untouched; unnamed parts are skipped, and parsing stops at the closing delimiter or at the
 * first malformed part.
 */
package uz.salesdoctor.stub.server;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binary-safe multipart/form-data reader. Parts are keyed by their Content-Disposition name; a
 * filename is neither needed nor used (the app sends none, not even for the JPEG part).
 */
final class Multipart {
  private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE);
  private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

  private Multipart() {
  }

  static boolean is(String contentType) {
    return contentType != null && contentType.toLowerCase().startsWith("multipart/");
  }

  static Map<String, byte[]> parse(String contentType, byte[] body) {
    Map<String, byte[]> parts = new LinkedHashMap<>();
    Matcher m = BOUNDARY.matcher(contentType);
    if (!m.find()) return parts;
    String boundary = "--" + (m.group(1) != null ? m.group(1) : m.group(2));
    byte[] delim = boundary.getBytes(StandardCharsets.ISO_8859_1), end = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
      start = skipLineEnd(body, start);
      int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      if (headerEnd < 0) break;
      String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
      int contentStart = headerEnd + 4;
      int contentEnd = indexOf(body, end, contentStart); // a part's data ends at CRLF + delimiter
      if (contentEnd < 0) break;
      Matcher n = NAME.matcher(headers);
      if (n.find()) {
        byte[] content = new byte[contentEnd - contentStart];
        System.arraycopy(body, contentStart, content, 0, content.length);
        parts.put(n.group(1), content);
      }
      pos = contentEnd + 2;
    }
    return parts;
  }

  private static int skipLineEnd(byte[] b, int i) {
    if (i < b.length && b[i] == '\r') i++;
    if (i < b.length && b[i] == '\n') i++;
    return i;
  }

  private static int indexOf(byte[] hay, byte[] needle, int from) {
    outer:
    for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
      for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
      return i;
    }
    return -1;
  }
}
