package velvitro.reader.logIn.model.network.response;

/** A library the signed-in patron belongs to (its screens only pass lists of them on). */
public class LoginLibrary {
}
