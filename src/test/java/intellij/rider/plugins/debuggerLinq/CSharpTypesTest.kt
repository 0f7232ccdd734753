/*
 * Checks the C# text produced by CSharpTypes: named types render as global::-qualified System
 * types, and lists and dictionaries default to the target-typed new (). TIME must be the same
 * object as LONG, and nullable must return the selected type unchanged. linkedMap must throw
 * IllegalStateException. Most assertions compare a name and a value as one pair, so a single check
 * covers both.
 */
package intellij.rider.plugins.debuggerLinq

import com.intellij.debugger.streams.core.trace.impl.handler.type.ClassTypeImpl
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame

class CSharpTypesTest {

  @Test
  fun namedTypes() {
    assertEquals("global::System.Int32" to "0", CSharpTypes.INT.variableTypeName to CSharpTypes.INT.defaultValue)
    assertEquals("global::System.Int64" to "0L", CSharpTypes.LONG.variableTypeName to CSharpTypes.LONG.defaultValue)
    assertEquals("global::System.String" to "\"\"", CSharpTypes.STRING.variableTypeName to CSharpTypes.STRING.defaultValue)
    assertEquals("new global::System.Object()", CSharpTypes.ANY.defaultValue)
    // Identity, not equality: TIME must be the very instance of LONG.
    assertSame(CSharpTypes.LONG, CSharpTypes.TIME)
  }

  @Test
  fun array() {
    val ints = CSharpTypes.array(CSharpTypes.INT)
    assertEquals("global::System.Int32[]" to "new global::System.Int32[n]", ints.variableTypeName to ints.creationExpression("n"))
    // The new [] goes right after the element's base name, and the size goes into that first pair:
    // int[,] gives int[][,] and new int[n][,], the C# jagged-array form.
    val ranked = CSharpTypes.array(ClassTypeImpl("int[,]", "null"))
    assertEquals("int[][,]" to "new int[n][,]", ranked.variableTypeName to ranked.creationExpression("n"))
    // Brackets inside generic arguments are not moved: [] is appended after the closing >.
    val generic = CSharpTypes.array(ClassTypeImpl("List<int[]>", "null"))
    assertEquals("List<int[]>[]" to "new List<int[]>[n]", generic.variableTypeName to generic.creationExpression("n"))
  }

  @Test
  fun map() {
    val map = CSharpTypes.map(CSharpTypes.INT, CSharpTypes.STRING)
    assertEquals("global::System.Collections.Generic.Dictionary<global::System.Int32, global::System.String>", map.variableTypeName)
    assertEquals("new ()", map.defaultValue)
    assertEquals("global::System.Collections.Generic.KeyValuePair<global::System.Int32, global::System.String>", map.entryTypeName)
  }

  @Test
  fun list() {
    val list = CSharpTypes.list(CSharpTypes.INT)
    assertEquals("global::System.Collections.Generic.List<global::System.Int32>" to "new ()", list.variableTypeName to list.defaultValue)
  }

  @Test
  fun nullable() {
    // nullable must hand back the selected instance itself, not a wrapper around it.
    assertSame(CSharpTypes.DOUBLE, CSharpTypes.nullable { it.DOUBLE })
  }

  @Test
  fun linkedMap() {
    assertFailsWith<IllegalStateException> { CSharpTypes.linkedMap(CSharpTypes.INT, CSharpTypes.INT) }
  }
}
