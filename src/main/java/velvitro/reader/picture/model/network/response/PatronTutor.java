package velvitro.reader.picture.model.network.response;

/** A tutor of the patron, with their picture (its screens only pass lists of them on). */
public class PatronTutor {
}
