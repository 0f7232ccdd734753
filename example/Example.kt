/*
 * Prints how CSharpTypes renders its built-in types, then the array, list, map and nullable types
 * built from each command-line argument taken as a raw C# type name, and finally calls linkedMap
 * and prints the message of any IllegalStateException it throws.
 */
package intellij.rider.plugins.debuggerLinq

import com.intellij.debugger.streams.core.trace.impl.handler.type.ClassTypeImpl

fun main(args: Array<String>) {
  val named = with(CSharpTypes) { listOf("ANY" to ANY, "INT" to INT, "LONG" to LONG, "BOOLEAN" to BOOLEAN, "DOUBLE" to DOUBLE, "STRING" to STRING, "EXCEPTION" to EXCEPTION, "VOID" to VOID, "TIME" to TIME) }
  for ((name, type) in named) {
    println("$name: ${type.variableTypeName} = ${type.defaultValue}")
  }
  for (arg in args) {
    val element = ClassTypeImpl(arg, "null")
    val array = CSharpTypes.array(element)
    val list = CSharpTypes.list(element)
    val map = CSharpTypes.map(element, element)
    println(arg)
    println("  array: ${array.variableTypeName}, sized n: ${array.creationExpression("n")}")
    println("  list: ${list.variableTypeName} = ${list.defaultValue}")
    println("  map: ${map.variableTypeName} = ${map.defaultValue}, entry ${map.entryTypeName}")
    // The selector ignores the Types it is handed and returns the argument's type.
    println("  nullable: ${CSharpTypes.nullable { element }.variableTypeName}")
  }
  // Only IllegalStateException is caught, so any other failure from linkedMap ends main.
  try {
    CSharpTypes.linkedMap(CSharpTypes.INT, CSharpTypes.INT)
  } catch (e: IllegalStateException) {
    println("linkedMap refused: ${e.message}")
  }
}
