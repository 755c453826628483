/*
 * Gson model of a translation reply: the word, the detected and target languages, the translated
 * text, and the languages offered as targets, each with a code and a display name.
 */
package velvitro.reader.reader.selectedText.model.network.response;

import com.google.gson.annotations.SerializedName;

public class TranslationResponse {

    @SerializedName("word")
    String word;
    @SerializedName("detectedLanguage")
    String detectedLanguage;
    @SerializedName("targetLanguage")
    String targetLanguage;
    @SerializedName("translatedText")
    String translatedText;
    /**
     * Gson leaves any field whose key is missing from the reply at null, this array included.
     */
    @SerializedName("languages")
    Language[] languages;

    public String getDetectedLanguage() {
        return detectedLanguage;
    }

    public Language[] getLanguages() {
        return languages;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public String getWord() {
        return word;
    }

    /**
     * FragmentReaderWidget compares getLanguage against the current destination code and shows
     * getName as the row label in its language picker.
     */
    public class Language{

        @SerializedName("language")
        String language;
        @SerializedName("name")
        String name;

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }
    }

}
