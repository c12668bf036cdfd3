// Stand-in for the Elementals mod's upgrade tree node (dev.saperate.elementals.elements.Upgrade).
package dev.saperate.elementals.elements;

public class Upgrade {
    public final String name;
    public final Upgrade[] children;
    public final int cost;
    public Upgrade parent;
    public double xPos;
    public int depth;

    public Upgrade(String name, int cost) {
        this(name, new Upgrade[0], cost);
    }

    public Upgrade(String name, Upgrade[] children, int cost) {
        this.name = name;
        this.children = children;
        this.cost = cost;
        for (Upgrade child : children) {
            child.parent = this;
        }
    }

    public int getLeafCount() {
        if (children.length == 0) {
            return 1;
        }
        int count = 0;
        for (Upgrade child : children) {
            count += child.getLeafCount();
        }
        return count;
    }

    // Each leaf takes one column; a node sits over the middle of its leaves; the root is at x 0.
    public void calculateXPos() {
        layout(0, 0);
        shift(-xPos);
    }

    private void layout(int firstLeaf, int level) {
        depth = level;
        xPos = firstLeaf + (getLeafCount() - 1) / 2.0;
        int next = firstLeaf;
        for (Upgrade child : children) {
            child.layout(next, level + 1);
            next += child.getLeafCount();
        }
    }

    private void shift(double dx) {
        xPos += dx;
        for (Upgrade child : children) {
            child.shift(dx);
        }
    }

    public void forEach(java.util.function.Consumer<Upgrade> action) {
        action.accept(this);
        for (Upgrade child : children) {
            child.forEach(action);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Upgrade other && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
