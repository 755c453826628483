package velvitro.reader.logIn.model;

import java.util.List;

import velvitro.reader.logIn.model.models.ClientLibrary;

public interface ClientLibrariesCallback {

    void onLibrariesLoaded(List<ClientLibrary> clientLibraries);

    void onLoadError(String localizedMessage);
}
