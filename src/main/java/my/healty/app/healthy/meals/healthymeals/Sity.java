/*
 * Holds a single name string given once through the constructor.
 */
package my.healty.app.healthy.meals.healthymeals;

class Sity
{
    public String name;

    public Sity(String _name)
    {
        name = _name;
    }
}
