/*
 * Static helpers that build exceptions, collections, builders, log sub-events and other objects,
 * or do small conversions, each in one call. The class has no fields, so no helper keeps state.
 * readStringSet does the most work: it reads a string parameter through DeviceConfigClient and
 * turns it into a set.
 */
package app.core;

import android.os.BadParcelableException;

import com.lorletix.deviceconfigclient.DeviceConfigClient;
import com.lorletix.deviceconfigclient.TypeInfo;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientSubEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigServiceSubEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.json.JSONObject;

public abstract class ObjectFactory {
	/**
	 * Throws NullPointerException for null and ClassCastException for anything but an Integer.
	 */
	public static int unboxInt(Object value) {
		return (Integer) value;
	}

	/**
	 * Adds then multiplies with int overflow wrapping; for "a" (hash 97) and otherHash 3 the
	 * result is (3 + 97) * 31 = 3100.
	 */
	public static int combineHash(String str, int otherHash) {
		return (otherHash + str.hashCode()) * 31;
	}

	/**
	 * Hands the System.nanoTime reading to unit.toMicros, so it is read as a count of unit; with
	 * NANOSECONDS, 5000 gives 5. nanoTime has no fixed origin, so only differences between calls
	 * mean anything.
	 */
	public static long nowMicros(TimeUnit unit) {
		return unit.toMicros(System.nanoTime());
	}

	public static BadParcelableException newBadParcelable(String message) {
		return new BadParcelableException(message);
	}

	public static DeviceConfigClientSubEvent newClientSubEvent(String kind, int result) {
		return new DeviceConfigClientSubEvent(kind, result);
	}

	public static DeviceConfigServiceSubEvent newServiceSubEvent(String kind, int result) {
		return new DeviceConfigServiceSubEvent(kind, result);
	}

	public static File newFile(File dir, String name) {
		return new File(dir, name);
	}

	public static IOException newIOException(String message) {
		return new IOException(message);
	}

	public static AssertionError newAssertionError() {
		return new AssertionError();
	}

	public static AssertionError newAssertionErrorWithDetail(Object detail) {
		return new AssertionError(detail);
	}

	public static Boolean getFalse() {
		return false;
	}

	public static Boolean getTrue() {
		return true;
	}

	public static IllegalArgumentException newIllegalArgument(String message) {
		return new IllegalArgumentException(message);
	}

	public static IllegalStateException newIllegalState(String message) {
		return new IllegalStateException(message);
	}

	public static NullPointerException newNullPointer(String message) {
		return new NullPointerException(message);
	}

	public static Object newObject() {
		return new Object();
	}

	/**
	 * The int key is boxed to Integer, so a map keyed by Long 1L gives null for key 1.
	 */
	public static Object getMapValue(Map map, int key) {
		return map.get(key);
	}

	public static RuntimeException newRuntimeException(String message, Throwable throwable) {
		return new RuntimeException(message, throwable);
	}

	public static RuntimeException newRuntimeExceptionFromCause(Throwable throwable) {
		return new RuntimeException(throwable);
	}

	public static SecurityException newSecurityException(String message) {
		return new SecurityException(message);
	}

	public static String randomUuidString() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Skips index + 1 characters; "key=val" with index 3 gives "val", index -1 gives the whole
	 * string, and an index past the end throws StringIndexOutOfBoundsException.
	 */
	public static String substringAfter(String str, int index) {
		return str.substring(index + 1);
	}

	/**
	 * Fixing Locale.US keeps output independent of the device locale, so "%.1f" of 1.5 gives
	 * "1.5", never "1,5".
	 */
	public static String formatLocale(String format, Object[] args) {
		return String.format(Locale.US, format, args);
	}

	/**
	 * The cast throws ClassCastException if the value is not a String; a null value passes
	 * through.
	 */
	public static String getEntryValue(Map.Entry entry) {
		return (String) entry.getValue();
	}

	public static StringBuilder newStringBuilder() {
		return new StringBuilder();
	}

	public static StringBuilder newStringBuilderWithCapacity(int capacity) {
		return new StringBuilder(capacity);
	}

	public static UnsupportedOperationException newUnsupportedOperation() {
		return new UnsupportedOperationException();
	}

	public static <T> ArrayList<T> newArrayList() {
		return new ArrayList<>();
	}

	public static ArrayList newArrayListWithCapacity(int initialCapacity) {
		return new ArrayList(initialCapacity);
	}

	public static ArrayList newArrayListFrom(Collection source) {
		return new ArrayList(source);
	}

	public static <K, V> HashMap<K, V> newHashMap() {
		return new HashMap<>();
	}

	public static <T> HashSet<T> newHashSet() {
		return new HashSet<>();
	}

	public static HashSet readStringSet(DeviceConfigClient.InternalParam param,
			DeviceConfigClient client) {
		// Looks up the stored string for the parameter name, passes it with the client's string
		// supplier and type info to getOnTheFlyValue, and casts the result to String.
		String paramName = param.mParamName;
		TypeInfo<String> stringInfo = client.mMDCTypes.mStringInfo;
		List list = Arrays.asList(((String) DeviceConfigClient.getOnTheFlyValue(client,
				client.mMemoryState.mStringValueSupplier, stringInfo,
				client.mParamsMap.getStringValue(client.mAppContext, paramName), paramName)).split(","));
		// String.split drops trailing empty pieces and the HashSet drops repeats and order, so
		// "a,b,a," becomes {a, b}.
		return new HashSet(list);
	}

	public static LinkedHashMap newLinkedHashMap() {
		return new LinkedHashMap();
	}

	public static Logger getLogger(Class clazz) {
		return Logger.getLogger(clazz.getName());
	}

	public static JSONObject newJsonObject() {
		return new JSONObject();
	}

	/**
	 * Builds a retrofit Header and adds it to the list.
	 */
	public static void addHeader(String name, String value, List headerList) {
		// The list must accept add; a fixed-size list such as one from Arrays.asList throws
		// UnsupportedOperationException.
		headerList.add(new retrofit.client.Header(name, value));
	}

	public static boolean isLessThan(int a, int b) {
		return a < b;
	}

	public static boolean isSameObject(Object obj, Object param) {
		// Compares references, not equals, so two equal but distinct strings give false.
		return obj == param;
	}

	public static Object[] newObjectArray(Object first, int second, int third) {
		Object[] arr = new Object[3];
		arr[0] = first;
		// The two int arguments are boxed to Integer when stored.
		arr[1] = second;
		arr[2] = third;
		return arr;
	}
}
