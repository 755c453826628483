package androidx.databinding;

/** The entry point the data-binding runtime looks up (DataBindingUtil): it hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.AppDataBinderMapper());
  }
}
