package jpel.language;

import jpel.util.dataholder.DataHolder;

/**
 * This class is used to handle a include action.
 *
 */
public class Include {

    /**
     * The data holder which should be integratet. 
     */
    private DataHolder holder;
    /**
     * The name of the data holder.
     */
    private ExpressionId name;
    /**
     * The description of the Include object.
     */
    private String description;

    /**
     * Creates a new intclude from a holder and the name.
     *
     * @param holder the data holder.
     * @param name the name of the include.
     */
    public Include(DataHolder holder, ExpressionId name) {
        setHolder(holder);
        setName(name);
    }

    /**
     * Sets the holder which should be integrated.
     *
     * @param holder the data holder which should be integrated.
     */
    public void setHolder(DataHolder holder) {
        this.holder = holder;
    }

    /**
     * Returns the holder which should be integratet.
     *
     * @return the holder which should be integrated.
     */
    public DataHolder getHolder() {
        return holder;
    }

    /**
     * Sets the name from the data holder.
     * @param name the name from the holder.
     */
    public void setName(ExpressionId name) {
        this.name = name;
    }

    /**
     * Returns the name from the data holder.
     *
     * @return the name.
     */
    public ExpressionId getName() {
        return name;
    }

    /**
     * Sets a flat string as description.
     * @param description the description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns a detailed description.
     * @return the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Two includes are equal when their holders are, so an include being expanded is found again.
     */
    public boolean equals(Object obj) {
        return obj instanceof Include && holder.equals(((Include) obj).holder);
    }

    /**
     * The holders compare their references, so the hash is the reference's.
     */
    public int hashCode() {
        return holder.getReference().hashCode();
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
    	return new StringBuffer().append("Include(").append(holder.getReference()).append(",").append(name).append(")").toString();
    }
}
