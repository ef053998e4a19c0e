// Stand-in for the maker's annotation library: names the generator that wrote a file.
package com.facebook.metagen;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface CodeGeneratorMetadataAnnotation {
  String generator();
}
