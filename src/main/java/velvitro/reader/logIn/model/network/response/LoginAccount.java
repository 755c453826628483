package velvitro.reader.logIn.model.network.response;

/** An account the signed-in patron can switch to (its screens only pass lists of them on). */
public class LoginAccount {
}
