/*
 * Reduces an attribute's values to one string, failing when several values are present or when
 * none is.
 */
package SolmeTo;

class ArrayValueResolver implements Function {

    @Override
    public String evaluate(String[] items, String[] parameters) throws EngineException {
        // More than one item means an array was used where a single value was expected, so the
        // error points the caller to the count or index form.
        if (items.length > 1) {
            throw ErrorFactory.create("rsb:evaluation", "An array was accessed as a value. Use name# to get the count, or name#1 to reference a value.", new Object[0]);
        }
        // A null first item is treated the same as an empty array.
        if (items.length > 0 && items[0] != null) {
            return items[0];
        } else {
            throw ErrorFactory.create("rsb:evaluation", "The value of the attribute could not be accessed: The attribute does not exist.", new Object[0]);
        }
    }
}
