package app.databinding.core.base.presenter;

/** The type of the screen presenters that are handed to list rows (each row casts it to its own presenter). */
public interface BasePresenter {
}
