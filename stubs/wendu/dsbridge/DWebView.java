/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge): a WebView with JavaScript on that loads its
 * pages inside itself and lets pages call the @JavascriptInterface methods of the objects it is
 * given: from a page, dsBridge.call("method", arg) or dsBridge.call("namespace.method", arg).
 * The argument reaches the Java method as a String (objects as JSON), on the bridge thread; the
 * method's return value comes back as a String.
 */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private static final String SHIM = "javascript:window.dsBridge={call:function(m,a){"
            + "return _dsbridge.call(m,a==null?null:(typeof a=='string'?a:JSON.stringify(a)));}};";

    private final Map<String, Object> mObjects = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setUp() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl(SHIM);
            }
        });
    }

    public class Bridge {
        @JavascriptInterface
        public String call(String name, String arg) {
            return invoke(name, arg);
        }
    }

    /** Adds an object whose @JavascriptInterface methods pages may call; namespace null is "". */
    public void addJavascriptObject(Object object, String namespace) {
        mObjects.put(namespace == null ? "" : namespace, object);
    }

    private String invoke(String name, String arg) {
        int dot = name.lastIndexOf('.');
        Object target = mObjects.get(dot < 0 ? "" : name.substring(0, dot));
        String methodName = name.substring(dot + 1);
        if (target == null) {
            return null;
        }
        try {
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(methodName) && m.isAnnotationPresent(JavascriptInterface.class)) {
                    Object result = m.getParameterTypes().length == 0 ? m.invoke(target) : m.invoke(target, arg);
                    return result == null ? null : String.valueOf(result);
                }
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
