/*
 * Turns an API error into an IOException whose message is localized text looked up by the error's
 * code. The code-to-text table is filled once, when the class loads, from string resources fetched
 * through App.
 */
package velvitro.reader.utils.network.exceptions;

import es.velvitro.edutecarm.R;

import java.io.IOException;
import java.util.HashMap;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.network.error.model.ApiError;

public class KRSResponseException extends IOException {
	/**
	 * Holds one text per known code; a code with no entry makes both message methods return null.
	 */
	private static HashMap<String,String> errorMessages = new HashMap<>();
	static {
		errorMessages.put("KRS-1", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS1));
		errorMessages.put("KRS-2", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS2));
		errorMessages.put("KRS-3", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS3));
		errorMessages.put("KRS-4", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS4));
		errorMessages.put("KRS-5", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS5));
	}

	private final ApiError krsError;


	public KRSResponseException(ApiError krsError) {
		this.krsError = krsError;
	}

	@Override
	public String getLocalizedMessage() {
		// Both message methods return the same lookup, keyed by the wrapped error's code.
		return errorMessages.get(this.krsError.getCode());
	}

	@Override
	public String getMessage() {
		return errorMessages.get(this.krsError.getCode());
	}
}
