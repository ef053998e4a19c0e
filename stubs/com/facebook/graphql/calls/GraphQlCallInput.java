// Stand-in for the GraphQL runtime's call input: the root node that a call's variables are added to.
package com.facebook.graphql.calls;

import app.core.GraphQlCallBuilder;
import app.core.GraphQlCallFactory;

import java.util.Map;
import java.util.TreeMap;

public class GraphQlCallInput {
  public final GraphQlCallBuilder A00 = new GraphQlCallFactory().newBuilder();

  public static GraphQlCallBuilder A00(GraphQlCallInput input) {
    return input.A00;
  }

  /** Copies node's pairs into out; a nested node becomes a nested map. */
  public static void A01(GraphQlCallInput input, GraphQlCallBuilder node, Map<String, Object> out) {
    for (int i = 0; i < node.size; i++) {
      Object value = node.args.get(2 * i + 1);
      if (value instanceof GraphQlCallBuilder) {
        Map<String, Object> nested = new TreeMap<>();
        A01(input, (GraphQlCallBuilder) value, nested);
        value = nested;
      }
      out.put((String) node.args.get(2 * i), value);
    }
  }
}
