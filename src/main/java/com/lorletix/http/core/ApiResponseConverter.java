/*
 * Converts Retrofit response bodies with one shared Gson. Types without SingleEntryMapResponse go
 * through the stock GsonConverter. An annotated class is parsed as a JSON object, and only the
 * value of its sole entry is turned into the type.
 */
package com.lorletix.http.core;

import com.facebook.infer.annotation.Nullsafe;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorletix.http.core.annotations.SingleEntryMapResponse;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

/**
 * Gson for Retrofit; a type marked {@link SingleEntryMapResponse} is read from the value of the
 * reply's only entry (e.g. {"data":{...}}).
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class ApiResponseConverter extends GsonConverter {
  private static final Gson GSON = new Gson();

  public ApiResponseConverter() {
    super(GSON);
  }

  @Override
  public Object fromBody(TypedInput body, Type type) throws ConversionException {
    // Only a raw Class can carry the annotation, so parameterized types such as List<Foo> always
    // take the stock path.
    if (!(type instanceof Class) || !((Class<?>) type).isAnnotationPresent(SingleEntryMapResponse.class)) {
      return super.fromBody(body, type);
    }
    try (Reader reader = new InputStreamReader(body.in(), StandardCharsets.UTF_8)) {
      JsonObject map = JsonParser.parseReader(reader).getAsJsonObject();
      // An empty object, or one with two keys such as {"data":{},"errors":[]}, fails instead of
      // picking an entry.
      if (map.size() != 1) {
        throw new ConversionException("expected one entry, got " + map.size());
      }
      return GSON.fromJson(map.entrySet().iterator().next().getValue(), type);
    } catch (IOException | RuntimeException e) {
      throw new ConversionException(e);
    }
  }
}
