/*
 * Reads a byte range of an AES-CTR encrypted resource and returns it decrypted, either from a
 * local file or over HTTP. Remote ranges are fetched with an HTTP Range request and stored, still
 * encrypted, in dir. Each URL and range gets its own file, so a later read of the same range skips
 * the network. Both read paths clip the range to the resource's length. They then pass the raw
 * bytes to decrypt together with their starting offset, which lets decryption begin in the middle
 * of the stream.
 */
package velvitro.reader.utils.cache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads blocks of protected resources (AES-256/CTR, key = SHA-256 of the reader key, so any block
 * can be decrypted on its own) from a file or a URL; the remote blocks are kept on disk.
 */
public class ChunkCache {

    /**
     * Folder of the cached remote ranges; mkdirs creates it on the first download.
     */
    private final File dir;

    public ChunkCache(File dir) {
        this.dir = dir;
    }

    public byte[] readRemoteChunk(String url, int size, long start, char[] key, long contentLength)
            throws GeneralSecurityException, IOException {
        // end is inclusive, as the Range header expects: start 1000, size 500 and contentLength
        // 1200 give end 1199, which is 200 bytes. A start at or past contentLength makes end
        // smaller than start, so an empty array is returned.
        long end = Math.min(start + size, contentLength) - 1;
        if (end < start) {
            return new byte[0];
        }
        // The name is the MD5 hex of the URL plus both bounds, so a file is reused only for the
        // same URL and exactly the same range.
        File cached = new File(dir, hash(url) + "_" + start + "_" + end);
        byte[] data;
        if (cached.exists()) {
            data = new byte[(int) cached.length()];
            try (RandomAccessFile in = new RandomAccessFile(cached, "r")) {
                in.readFully(data);
            }
        } else {
            data = download(url, start, end);
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(cached)) {
                out.write(data);
            }
        }
        // The cache holds ciphertext, so both branches decrypt on every read.
        return decrypt(data, start, key);
    }

    public byte[] readLocalChunk(String path, int size, long start, char[] key)
            throws GeneralSecurityException, IOException {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long length = file.length();
            if (start >= length) {
                return new byte[0];
            }
            // The read is clipped to the bytes left: a 300-byte file read from 200 with size 500
            // yields 100 bytes.
            byte[] data = new byte[(int) Math.min(size, length - start)];
            file.seek(start);
            file.readFully(data);
            return decrypt(data, start, key);
        }
    }

    private static byte[] download(String url, long start, long end) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // An inclusive byte range, matching the end that readRemoteChunk computes.
        connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    static byte[] decrypt(byte[] data, long offset, char[] key) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256")
                .digest(new String(key).getBytes(StandardCharsets.UTF_8));
        // The CTR counter for the block that holds offset is that block's number, written
        // big-endian and right-aligned into the 16-byte IV; only the last 16 bytes are kept if it
        // is longer. Offset 40 is in block 2, so iv[15] becomes 2 and the rest stay zero.
        byte[] counter = BigInteger.valueOf(offset / 16).toByteArray();
        byte[] iv = new byte[16];
        System.arraycopy(counter, Math.max(0, counter.length - 16), iv, Math.max(0, 16 - counter.length),
                Math.min(16, counter.length));
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        // This is the position inside the block. The data is shifted right by skip filler bytes so
        // that it lines up with the matching keystream bytes, and the filler is cut off after
        // doFinal. With offset 40, skip is 8: eight filler bytes come first, and plain from index
        // 8 on is returned.
        int skip = (int) (offset % 16);
        byte[] padded = new byte[skip + data.length];
        System.arraycopy(data, 0, padded, skip, data.length);
        byte[] plain = cipher.doFinal(padded);
        byte[] out = new byte[data.length];
        System.arraycopy(plain, skip, out, 0, data.length);
        return out;
    }

    private static String hash(String text) throws GeneralSecurityException {
        return new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(text.getBytes(StandardCharsets.UTF_8))).toString(16);
    }
}
