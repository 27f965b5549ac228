/*
 * Place with a copied name, an nt value and absLevel set to zero.
 */
package pelleren;

public class Place {
    protected String name;
    protected int nt;
    protected int absLevel;
    
    public Place(String name, int nt){
	this.name = new String(name);
	this.nt = nt;
	absLevel = 0;
    }//Place
    
}//Place
