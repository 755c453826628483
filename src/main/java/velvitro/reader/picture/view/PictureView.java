package velvitro.reader.picture.view;

/** The profile-picture screen: takes the picture with the camera or picks it from the gallery. */
public interface PictureView {
    void openCamera();

    void openGallery();
}
