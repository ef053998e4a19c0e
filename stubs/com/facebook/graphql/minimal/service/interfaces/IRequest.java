// Stand-in for the GraphQL runtime's request type markers, used only as networker type arguments.
package com.facebook.graphql.minimal.service.interfaces;

public interface IRequest {
  interface IBuilder<R, B, H> {}

  interface IBody {
    interface IBuilder<B> {}
  }

  interface IHeaders {
    interface IBuilder<H> {}
  }
}
