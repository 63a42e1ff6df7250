package SolmeTo;

/**
 * Holds a name and its position.
 */
class NamedPosition {
    // <editor-fold defaultstate="collapsed" desc="Private fields">

    private int position;
    private String name;
    // </editor-fold>

    /**
     * Initializes a new instance of the NamedPosition class.
     *
     * @param position Position
     * @param name     Name
     */
    public NamedPosition(int position, String name) {
        // Both values are set only here. With no setters, an instance never changes after
        // construction.
        this.position = position;
        this.name = name;
    }

    /**
     * Gets position.
     *
     * @return Position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Gets name.
     *
     * @return Name
     */
    public String getName() {
        return name;
    }
}
