package com.evdetro;

/**
 * One line of skuitems.txt; purchased is above 0 once the item is owned.
 */
public class ShopItem
{
	private String id;
	private boolean consumable;
	private int purchased;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public boolean isConsumable()
	{
		return consumable;
	}

	public void setConsumable(boolean consumable)
	{
		this.consumable = consumable;
	}

	public int getPurchased()
	{
		return purchased;
	}

	public void setPurchased(int purchased)
	{
		this.purchased = purchased;
	}
}
