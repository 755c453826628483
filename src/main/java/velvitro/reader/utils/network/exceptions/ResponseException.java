/*
 * Wraps either a failed HTTP response or a caller-supplied description as an IOException holding
 * an ApiErrorInfo with a code and a text.
 */
package velvitro.reader.utils.network.exceptions;

import okhttp3.Response;

import java.io.IOException;

import velvitro.reader.utils.remote.error.ApiErrorInfo;

public class ResponseException extends IOException {

	private ApiErrorInfo error;

	public int getErrorCode() {
		return error == null ? 0 : error.getCode();
	}

	private String message = "";

	public ApiErrorInfo getError() { return error; }

	public ResponseException(String tag, String info, String message) {
		// The error field is still null here, so getErrorCode() returns 0 and this constructor
		// always stores code 0.
		this.error = new ApiErrorInfo(getErrorCode(), info);
		this.message = message;
	}

	public ResponseException(final Response response) {
		String jsonErrorMessage;
		try {
			// Reads the whole body as text; a missing or empty body falls back to the HTTP status
			// message.
			jsonErrorMessage = response.body() != null ? response.body().string() : "";
			this.error = new ApiErrorInfo(response.code(),
					jsonErrorMessage.isEmpty() ? response.message() : jsonErrorMessage);
		} catch (IOException e) {
			// If reading the body fails, the status message is used instead.
			this.error = new ApiErrorInfo(response.code(), response.message());
		}
	}

	@Override
	public String getLocalizedMessage() {
		return this.error.toString();
	}

	@Override
	public String getMessage() {
		// Only the three-argument constructor sets message, so an exception built from a Response
		// returns an empty string here.
		return this.message;
	}
}
