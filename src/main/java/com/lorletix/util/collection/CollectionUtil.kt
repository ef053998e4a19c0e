/*
 * Namespace object nesting three generic interfaces that declare no members.
 */
package com.lorletix.util.collection

object CollectionUtil {
  interface Filter<I>
  interface Folder<I, O> {

  }
  interface Predicate<I, O> {

  }

}
