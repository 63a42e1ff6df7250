/*
 * A plain mutable holder for one set of state objects; every field starts null except bytes, which
 * starts as ByteUtils.EMPTY.
 */
package SolmeTo;

class StateHolder {
  public State state = null;
  public StateContext context = null;
  public StateSource source = null;
  public StateTarget target = null;
  public StateHandler handler = null;
  public StateProcessor processor = null;
  public StateOptions options = null;
  public byte[] bytes = ByteUtils.EMPTY;
}
