// Stand-in for the library's servers: the small placeholder files it serves (EPUB, PDF, silent MP3/WAV, cover PNG).
package libraryserver;

import static libraryserver.LibraryState.*;

import com.google.gson.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Placeholders {
    private Placeholders() {
    }

    /** The content of a record as a file: its e-book, or track n of its audio or video. */
    static LibraryServer.Bytes file(JsonObject record, String author, int track, String ext) {
        String kind = ext.isEmpty() ? Views.fileKind(str(record, "format")) : ext.toUpperCase();
        String title = str(record, "title");
        switch (kind) {
            case "EPUB": return new LibraryServer.Bytes("application/epub+zip", epub(str(record, "id"), title, author, str(record, "description")));
            case "PDF": return new LibraryServer.Bytes("application/pdf", pdf(title, str(record, "description")));
            case "MP3": case "FINDAWAY": return new LibraryServer.Bytes("audio/mpeg", mp3(1 + track % 2));
            default: return new LibraryServer.Bytes("audio/wav", wav(1 + track % 2));
        }
    }

    /** A valid EPUB 2 with one chapter: stored mimetype first, container, OPF, NCX and the chapter. */
    static byte[] epub(String id, String title, String author, String text) {
        String t = xml(title), opf = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"bookid\">"
                + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + t + "</dc:title><dc:creator>" + xml(author)
                + "</dc:creator><dc:language>en</dc:language><dc:identifier id=\"bookid\">urn:velvitro:" + id + "</dc:identifier></metadata>"
                + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                + "<item id=\"c1\" href=\"chapter1.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                + "<spine toc=\"ncx\"><itemref idref=\"c1\"/></spine></package>";
        String ncx = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">"
                + "<head><meta name=\"dtb:uid\" content=\"urn:velvitro:" + id + "\"/></head><docTitle><text>" + t + "</text></docTitle>"
                + "<navMap><navPoint id=\"n1\" playOrder=\"1\"><navLabel><text>" + t + "</text></navLabel><content src=\"chapter1.xhtml\"/></navPoint></navMap></ncx>";
        String chapter = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + t
                + "</title></head><body><h1>" + t + "</h1><p>" + xml(text) + "</p></body></html>";
        String container = "<?xml version=\"1.0\"?>\n<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            byte[] mime = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry m = new ZipEntry("mimetype");
            m.setMethod(ZipEntry.STORED);
            m.setSize(mime.length);
            CRC32 crc = new CRC32();
            crc.update(mime);
            m.setCrc(crc.getValue());
            zip.putNextEntry(m);
            zip.write(mime);
            String[][] entries = {{"META-INF/container.xml", container}, {"OEBPS/content.opf", opf}, {"OEBPS/toc.ncx", ncx}, {"OEBPS/chapter1.xhtml", chapter}};
            for (String[] e : entries) {
                zip.putNextEntry(new ZipEntry(e[0]));
                zip.write(e[1].getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF 1.4 with the title and a line of text, cross-reference table included. */
    static byte[] pdf(String title, String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + pdfText(title) + ") Tj /F1 11 Tf 0 -30 Td (" + pdfText(text) + ") Tj ET";
        List<String> objects = new ArrayList<>(List.of(
                "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"));
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Silent 8 kHz 8-bit mono PCM WAV. */
    static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        byte[] b = new byte[44 + n];
        java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        java.util.Arrays.fill(b, 44, b.length, (byte) 128);
        return b;
    }

    /** Silent MPEG-1 Layer III, 128 kbit/s, 44.1 kHz mono: frames whose side information and data are zero. */
    static byte[] mp3(int seconds) {
        int frames = seconds * 39, size = 417;
        byte[] b = new byte[frames * size];
        for (int i = 0; i < frames; i++) {
            b[i * size] = (byte) 0xFF;
            b[i * size + 1] = (byte) 0xFB;
            b[i * size + 2] = (byte) 0x90;
            b[i * size + 3] = (byte) 0xC4;
        }
        return b;
    }

    /** A plain cover: a block of colour taken from the name. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0x7F7F7F | 0x404040).getRGB();
        for (int y = 0; y < 90; y++) for (int x = 0; x < 60; x++) img.setRGB(x, y, y < 10 || y > 80 ? 0xFFFFFF : rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\');
            b.append(c < 128 ? c : '?');
        }
        return b.toString();
    }
}
