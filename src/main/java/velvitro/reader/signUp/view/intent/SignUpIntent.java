/*
 * Starts SignUpActivity with the chosen client library attached as an intent extra.
 */
package velvitro.reader.signUp.view.intent;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.signUp.view.SignUpActivity;

/**
 * Encapsulates the sign-up intent.
 */

public class SignUpIntent extends Intent {

  private AppCompatActivity activity;

  public SignUpIntent(Context context, ClientLibrary clientLibrary) {
    super(context, SignUpActivity.class);
    // The context must be an AppCompatActivity; any other context throws ClassCastException here.
    this.activity = (AppCompatActivity) context;

    putExtra("extra_bundle_client_library", clientLibrary);
  }

  public void launch() {
    activity.startActivity(this);
  }
}
