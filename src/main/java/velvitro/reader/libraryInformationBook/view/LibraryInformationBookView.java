/*
 * Empty view contract implemented by the information activity; it declares no methods.
 */
package velvitro.reader.libraryInformationBook.view;

public interface LibraryInformationBookView {
}
