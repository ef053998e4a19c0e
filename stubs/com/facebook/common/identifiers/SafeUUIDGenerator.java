// Stand-in for the maker's common library: UUID generation through a replaceable provider.
package com.facebook.common.identifiers;

import java.util.UUID;

public final class SafeUUIDGenerator {
  private SafeUUIDGenerator() {}

  public interface UuidProvider {
    UUID randomUUID();
  }
}
