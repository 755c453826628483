/*
 * Receives the outcome of loading client libraries: the sorted list, or the error's localized
 * message.
 */
package velvitro.reader.logIn.model;

import java.util.List;

import velvitro.reader.domain.ClientLibrary;

public interface ClientLibrariesCallback {

    void onLibrariesLoaded(List<ClientLibrary> clientLibraries);

    void onLoadError(String localizedMessage);
}
