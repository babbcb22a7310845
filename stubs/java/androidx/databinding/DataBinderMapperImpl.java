// Stand-in for AndroidX data binding's runtime (not served here): the root mapper that a real build
// generates, written by hand. It adds the app's mapper by class name (com.drarotro.DataBinderMapperImpl,
// which lists the middleware and base adapters mappers as its dependencies) when the app has one.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {

    static final String APP_MAPPER = "com.drarotro.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            // no app mapper: no layout of the app binds
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + APP_MAPPER, e);
        }
    }
}
