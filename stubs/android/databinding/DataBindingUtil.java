package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for android.databinding.DataBindingUtil (data binding runtime, not on Maven Central):
 * inflates binding layouts and creates their bindings through the app's generated DataBinderMapper
 * (the old single-mapper form). The mapper is looked up by name on first use, so that this class and the
 * bindings compile without it (the mapper names every binding class of the app).
 */
public class DataBindingUtil {

    private static final String MAPPER_CLASS = "android.databinding.DataBinderMapper";
    /** Indexes into sMapperMethods. */
    private static final int GET_LAYOUT_ID = 0;
    private static final int GET_DATA_BINDER = 1;
    private static final int GET_DATA_BINDER_OF_VIEWS = 2;
    private static Object sMapper;
    private static Method[] sMapperMethods;

    private DataBindingUtil() {
    }

    /** The app never sets a default component, so this is always null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /**
     * Inflates layoutId and binds it. When attached to parent, the binding is made for the one child the
     * inflation added (a layout adding several root views, i.e. a merge layout, goes to the mapper's View[] form).
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(bindingComponent, view, layoutId);
        }
        int endChildren = parent.getChildCount();
        int added = endChildren - startChildren;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        return bind(bindingComponent, views, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, getDefaultComponent());
    }

    /**
     * The binding of root: the existing one if root was bound already, else a new one for the layout named by
     * root's tag "layout/name_0". Throws IllegalArgumentException if root is not the root of a binding layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = (Integer) callMapper(GET_LAYOUT_ID, tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) callMapper(GET_DATA_BINDER, bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return (T) callMapper(GET_DATA_BINDER_OF_VIEWS, bindingComponent, roots, layoutId);
    }

    /** Calls the mapper's method number which (the mapper is made and its methods looked up on the first call). */
    private static synchronized Object callMapper(int which, Object... args) {
        try {
            if (sMapper == null) {
                Class<?> mapperClass = Class.forName(MAPPER_CLASS);
                Method[] methods = new Method[] {
                        mapperClass.getDeclaredMethod("getLayoutId", String.class),
                        mapperClass.getDeclaredMethod("getDataBinder", DataBindingComponent.class, View.class, int.class),
                        mapperClass.getDeclaredMethod("getDataBinder", DataBindingComponent.class, View[].class, int.class)
                };
                for (Method method : methods) {
                    method.setAccessible(true);
                }
                Constructor<?> constructor = mapperClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                sMapper = constructor.newInstance();
                sMapperMethods = methods;
            }
            return sMapperMethods[which].invoke(sMapper, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot use " + MAPPER_CLASS, e);
        }
    }
}
