// Stand-in for an obfuscated class of an outside SDK (not published under this name): the mapper
// of a step's actions. StepMappers only holds it and calls none of its members.
package S6;

public class a_2 {
}
