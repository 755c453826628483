/*
 * Holds the access token string that Gson reads from the access_token key.
 */
package velvitro.reader.logIn.model.models

import com.google.gson.annotations.SerializedName

data class AccessToken(@SerializedName("access_token") val accessToken: String)
