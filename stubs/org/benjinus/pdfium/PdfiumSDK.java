// Stand-in for PdfiumSDK (android-support-pdfium, not served by any registry here): its native library loads only on a device.
package org.benjinus.pdfium;

import android.os.ParcelFileDescriptor;

public class PdfiumSDK {
    static {
        System.loadLibrary("modpdfium");
    }

    private long document;

    public void newDocument(ParcelFileDescriptor fd) {
        newDocument(fd, null);
    }

    public void newDocument(ParcelFileDescriptor fd, String password) {
        document = nativeOpenDocument(fd.getFd(), password);
    }

    public int countCharactersOnPage(int page) {
        return nativeCountChars(document, page);
    }

    public String extractCharacters(int page, int start, int count) {
        return nativeExtractCharacters(document, page, start, count);
    }

    private native long nativeOpenDocument(int fd, String password);

    private native int nativeCountChars(long document, int page);

    private native String nativeExtractCharacters(long document, int page, int start, int count);
}
