package app.core

/** Runs the operations of one schema. */
interface GraphQLQueryExecutor

abstract class BaseGraphQLQueryExecutor : GraphQLQueryExecutor
