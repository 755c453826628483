/*
 * Dialog that exports the current book's annotations as plain text, either saved to a file on the
 * device or handed to an email app. Pressing export validates the address when email is chosen,
 * builds the text on an IO thread with RxJava, then writes or sends it on the main thread, with
 * the progress bar shown meanwhile. The subscription is kept so onDestroyView can cancel it.
 */
package velvitro.reader.reader.annotations.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.core.annotations.model.sync.db.AnnotationStore;
import app.core.reader.annotations.model.entity.ProgressEntry;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import lib.reader.core.settings.model.config.ReaderConfig;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.reader.base.view.ReaderView;

public class AnnotationsExportFragment extends androidx.fragment.app.DialogFragment {

    @BindView(R.id.rgFormat)
    RadioGroup rgFormat;
    @BindView(R.id.rbDevice)
    RadioButton rbDevice;
    @BindView(R.id.rbEmail)
    RadioButton rbEmail;
    @BindView(R.id.edEmail)
    AppCompatEditText edEmail;
    @BindView(R.id.loading_view)
    ProgressBar loadinView;

    private Subscription exportSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annotations_export, container, false);
        ButterKnife.bind(this, view);
        edEmail.setVisibility(rbEmail.isChecked() ? View.VISIBLE : View.GONE);
        loadinView.setVisibility(View.GONE);
        return view;
    }

    @OnClick({ R.id.btnExport, R.id.btnCancel })
    public void onClick(final View view) {
        if (view.getId() == R.id.btnCancel) {
            dismiss();
            return;
        }
        String email = edEmail.getText() == null ? "" : edEmail.getText().toString().trim();
        boolean byEmail = rgFormat.getCheckedRadioButtonId() == R.id.rbEmail;
        // Only the email route needs a valid address; on failure the error is shown on the field
        // and nothing is exported.
        if (byEmail && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edEmail.setError(getString(R.string.EXPORT_INVALID_EMAIL));
            return;
        }
        ReaderConfig book = ((ReaderView) requireActivity()).getBookInfo();
        loadinView.setVisibility(View.VISIBLE);
        // The text is built on Schedulers.io and delivered on the main thread, where views and
        // toasts may be touched; success and error both hide the progress bar.
        exportSubscription = Single.fromCallable(() -> notesText(book))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    loadinView.setVisibility(View.GONE);
                    if (byEmail) sendByEmail(email, book.getTitle(), text); else saveOnDevice(book, text);
                }, e -> {
                    loadinView.setVisibility(View.GONE);
                    Toast.makeText(requireContext(), R.string.EXPORT_FAILED, Toast.LENGTH_LONG).show();
                });
    }

    /**
     * Starts with the title and a blank line, then for each entry with non-empty text adds an
     * optional page line, the quoted text, an optional note and a blank line. For title Book, page
     * 12, text Hi and note Ok the output is Book, blank, the EXPORT_PAGE line, "Hi", Ok, blank;
     * entries with null or empty text are dropped.
     */
    private String notesText(ReaderConfig book) {
        StringBuilder text = new StringBuilder(book.getTitle()).append("\n\n");
        for (ProgressEntry entry : new AnnotationStore().listByBook(book.getRecordId())) {
            if (entry.getText() == null || entry.getText().isEmpty()) continue;
            if (entry.getPage() != null && !entry.getPage().isEmpty()) text.append(getString(R.string.EXPORT_PAGE, entry.getPage())).append("\n");
            text.append("\"").append(entry.getText()).append("\"\n");
            if (entry.getNote() != null && !entry.getNote().isEmpty()) text.append(entry.getNote()).append("\n");
            text.append("\n");
        }
        return text.toString();
    }

    private void saveOnDevice(ReaderConfig book, String text) {
        File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead; the name is the record id plus _notes.txt, and an
        // existing file of that name is overwritten.
        File file = new File(dir == null ? requireContext().getFilesDir() : dir, book.getRecordId() + "_notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            Toast.makeText(requireContext(), getString(R.string.EXPORT_SAVED, file.getPath()), Toast.LENGTH_LONG).show();
            dismiss();
        } catch (java.io.IOException e) {
            // The dialog is not dismissed on a write error.
            Toast.makeText(requireContext(), R.string.EXPORT_FAILED, Toast.LENGTH_LONG).show();
        }
    }

    private void sendByEmail(String email, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EXPORT_SUBJECT, title));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The dialog closes right after the chooser is launched, whether or not a message is sent.
        startActivity(Intent.createChooser(intent, getString(R.string.EXPORT_SUBJECT, title)));
        dismiss();
    }

    @OnCheckedChanged(R.id.rbEmail)
    void emailChecked(final CompoundButton button, final boolean checked) {
        edEmail.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending export so its callbacks do not run against the views of a destroyed
        // dialog.
        if (exportSubscription != null) exportSubscription.unsubscribe();
        super.onDestroyView();
    }
}
