package com.lorletix.common.init;

/** A part that must set itself up while the app starts, before the init lock is released. */
public interface INeedInit {
  void init();
}
