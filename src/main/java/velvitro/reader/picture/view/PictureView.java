/*
 * Requests to launch the two picture sources, camera and gallery.
 */
package velvitro.reader.picture.view;

public interface PictureView {

    void openCamera();

    void openGallery();
}
